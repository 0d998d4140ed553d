/*
 * Records a chosen language by passing it to languagesGateway.addItem, then returns an
 * EmptyResponse through wrapValue. It uses the same ItemRepository type that GetLanguages reads
 * through getItems. Request holds the language and is compared, hashed and printed by it alone.
 */
package com.alrelin.veepnnew.languages;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.core.repository.ItemRepository;
import com.alrelin.veepnnew.core.result.EmptyResponse;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import com.alrelin.veepnnew.model.Language;

public final class SetLanguage extends UseCase<SetLanguage.Request, EmptyResponse> {
   private final ItemRepository languagesGateway;

   public SetLanguage(ItemRepository languagesGateway) {
      Intrinsics.checkParameterIsNotNull(languagesGateway, "languagesGateway");
      this.languagesGateway = languagesGateway;
   }

   /**
    * The write happens before wrapValue, so an exception from addItem leaves run without a
    * response. This class neither removes nor checks earlier items.
    */
   protected Object run(SetLanguage.Request request, Continuation<? super ResponseBase<EmptyResponse>> continuation) {
      this.languagesGateway.addItem(request.getLanguage());
      return this.wrapValue(new EmptyResponse());
   }

   public static final class Request implements com.alrelin.veepnnew.core.result.UseCase.Request {
      private final Language language;

      /**
       * A null language is rejected here, so addItem is never reached with null from a Request
       * built this way.
       */
      public Request(Language language) {
         Intrinsics.checkParameterIsNotNull(language, "language");
         this.language = language;
      }

      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof SetLanguage.Request) {
               SetLanguage.Request request = (SetLanguage.Request)other;
               if(Intrinsics.areEqual(this.language, request.language)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final Language getLanguage() {
         return this.language;
      }

      /**
       * The hash is the language's own hash, consistent with equals above.
       */
      public int hashCode() {
         Language language = this.language;
         int result;
         if(language != null) {
            result = language.hashCode();
         } else {
            result = 0;
         }

         return result;
      }

      public String toString() {
         return "Request(language=" + this.language + ")";
      }
   }
}
