/*
 * Returns the list of languages held by an ItemRepository. run ignores its EmptyRequest, calls
 * languagesGateway.getItems once and wraps the list in a Response through wrapValue. Response
 * carries that list and takes its equality, hash and string form from it.
 */
package com.alrelin.veepnnew.languages;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.core.repository.ItemRepository;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import com.alrelin.veepnnew.model.Language;

import java.util.List;

public final class GetLanguages extends UseCase<EmptyRequest, GetLanguages.Response> {
   private final ItemRepository languagesGateway;

   public GetLanguages(ItemRepository languagesGateway) {
      Intrinsics.checkParameterIsNotNull(languagesGateway, "languagesGateway");
      this.languagesGateway = languagesGateway;
   }

   protected Object run(EmptyRequest request, Continuation<? super ResponseBase<GetLanguages.Response>> continuation) {
      // getItems is called on every run, and nothing is cached here, so each result reflects the
      // repository at the moment of the call.
      return this.wrapValue(new GetLanguages.Response(this.languagesGateway.getItems()));
   }

   public static final class Response implements com.alrelin.veepnnew.core.result.UseCase.Response {
      private final List<Language> languages;

      /**
       * A null list from getItems fails this check and throws, while an empty list passes.
       */
      public Response(List<Language> languages) {
         Intrinsics.checkParameterIsNotNull(languages, "languages");
         this.languages = languages;
      }

      /**
       * List.equals compares element by element in order, so equal Responses need the same
       * languages in the same order.
       */
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof Response) {
               Response response = (Response)other;
               if(Intrinsics.areEqual(this.languages, response.languages)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final List<Language> getLanguages() {
         return this.languages;
      }

      public int hashCode() {
         List<Language> languages = this.languages;
         int result;
         if(languages != null) {
            result = languages.hashCode();
         } else {
            result = 0;
         }

         return result;
      }

      public String toString() {
         return "Response(languages=" + this.languages + ")";
      }
   }
}
