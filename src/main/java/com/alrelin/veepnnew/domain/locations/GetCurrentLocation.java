/*
 * Works out which location counts as current and returns it in a Response. resolveLocation first
 * asks locationsGateway.getCurrent. Only when that is null does it read the account's current
 * user, then that user's default settings, then their location. A fallback found this way is
 * written back with setCurrent before it is returned, so later getCurrent calls see it. When every
 * source is empty, the Response carries null.
 */
package com.alrelin.veepnnew.domain.locations;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.core.repository.AccountRepository;
import com.alrelin.veepnnew.core.repository.ListRepository;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import com.alrelin.veepnnew.model.DefaultSettings;
import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.model.User;

public final class GetCurrentLocation extends UseCase<EmptyRequest, GetCurrentLocation.Response> {
   private final AccountRepository accountGateway;
   private final ListRepository locationsGateway;

   public GetCurrentLocation(AccountRepository accountGateway, ListRepository locationsGateway) {
      Intrinsics.checkParameterIsNotNull(accountGateway, "accountGateway");
      Intrinsics.checkParameterIsNotNull(locationsGateway, "locationsGateway");
      this.accountGateway = accountGateway;
      this.locationsGateway = locationsGateway;
   }

   /**
    * run uses neither request nor continuation. It computes the location directly and passes the
    * Response to wrapValue, so an exception from either gateway propagates out of run instead of
    * being wrapped here.
    */
   protected Object run(EmptyRequest request, Continuation<? super ResponseBase<GetCurrentLocation.Response>> continuation) {
      return this.wrapValue(new GetCurrentLocation.Response(this.resolveLocation()));
   }

   // falls back to the account's default location when no current one is set
   private final Location resolveLocation() {
      // A non-null current location is returned unchanged and causes no write to either gateway.
      Location current = this.locationsGateway.getCurrent();
      Location location = current;
      if(current == null) {
         Location fallback;
         // Three cases end with fallback null: no current user, a user whose getDefault is null,
         // or default settings whose location is null.
         User user = this.accountGateway.getCurrentUser();
         if(user != null) {
            DefaultSettings defaultSettings = user.getDefault();
            if(defaultSettings != null) {
               fallback = defaultSettings.getLocation();
            } else {
               fallback = null;
            }
         } else {
            fallback = null;
         }

         location = fallback;
         // A found fallback goes through locationsGateway.setCurrent, the same call SaveLocation
         // makes, before it is returned. A null fallback skips that call.
         if(fallback != null) {
            this.locationsGateway.setCurrent(fallback);
            location = fallback;
         }
      }

      return location;
   }

   /**
    * The constructor accepts null, which is what resolveLocation returns when neither gateway
    * yields a location.
    */
   public static final class Response implements com.alrelin.veepnnew.core.result.UseCase.Response {
      private final Location location;

      public Response(Location location) {
         this.location = location;
      }

      /**
       * Two Responses are equal when Intrinsics.areEqual finds their locations equal, and that
       * check also counts two nulls as equal.
       */
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof GetCurrentLocation.Response) {
               GetCurrentLocation.Response response = (GetCurrentLocation.Response)other;
               if(Intrinsics.areEqual(this.location, response.location)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final Location getLocation() {
         return this.location;
      }

      /**
       * A null location hashes to 0 and a non-null one to its own hash, so equal Responses hash
       * alike.
       */
      public int hashCode() {
         Location location = this.location;
         int result;
         if(location != null) {
            result = location.hashCode();
         } else {
            result = 0;
         }

         return result;
      }

      public String toString() {
         return "Response(location=" + this.location + ")";
      }
   }
}
