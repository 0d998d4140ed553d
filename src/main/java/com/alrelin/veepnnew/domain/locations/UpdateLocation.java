/*
 * Flips a location's favorite flag and stores the result. run builds a copy of the Request's
 * location through Location.copy$default, passing the negation of isFavorite. It hands that copy
 * to locationsGateway.update and then wraps an EmptyResponse. It calls update rather than
 * setCurrent.
 */
package com.alrelin.veepnnew.domain.locations;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.core.repository.ListRepository;
import com.alrelin.veepnnew.core.result.EmptyResponse;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import com.alrelin.veepnnew.model.Location;

public final class UpdateLocation extends UseCase<UpdateLocation.Request, EmptyResponse> {
   private final ListRepository locationsGateway;

   public UpdateLocation(ListRepository mLocationsGateway) {
      Intrinsics.checkParameterIsNotNull(mLocationsGateway, "mLocationsGateway");
      this.locationsGateway = mLocationsGateway;
   }

   /**
    * The flag is read from the request on each run. A location whose isFavorite is true is passed
    * on with false, and running again with that result would pass true.
    */
   protected Object run(UpdateLocation.Request request, Continuation<? super ResponseBase<EmptyResponse>> continuation) {
      // stores a copy of the location with its favorite flag toggled
      this.locationsGateway.update(Location.copy$default(request.getLocation(), 0L, null, null, null, 0, null, 0, null, null, null, !request.getLocation().isFavorite(), 1023, null));
      return this.wrapValue(new EmptyResponse());
   }

   public static final class Request implements com.alrelin.veepnnew.core.result.UseCase.Request {
      private final Location location;

      /**
       * A null location is rejected here, before run reads request.getLocation() twice to build
       * the copy.
       */
      public Request(Location location) {
         Intrinsics.checkParameterIsNotNull(location, "location");
         this.location = location;
      }

      /**
       * Equality and hashing use only the location, so two Requests for equal locations are
       * interchangeable.
       */
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof UpdateLocation.Request) {
               UpdateLocation.Request request = (UpdateLocation.Request)other;
               if(Intrinsics.areEqual(this.location, request.location)) {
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
         return "Request(location=" + this.location + ")";
      }
   }
}
