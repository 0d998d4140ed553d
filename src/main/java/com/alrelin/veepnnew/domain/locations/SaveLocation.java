/*
 * Makes a location chosen by the caller the current one. run reads the location from the Request,
 * passes it to locationsGateway.setCurrent and then wraps an EmptyResponse. The write comes first,
 * so an exception from setCurrent propagates before any response exists. Request holds the
 * location and is compared, hashed and printed by it alone.
 */
package com.alrelin.veepnnew.domain.locations;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.core.repository.ListRepository;
import com.alrelin.veepnnew.core.result.EmptyResponse;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import com.alrelin.veepnnew.model.Location;

/**
 * Saving goes through locationsGateway.setCurrent, the same call GetCurrentLocation makes when it
 * falls back to the user's default location.
 */
public final class SaveLocation extends UseCase<SaveLocation.Request, EmptyResponse> {
   private final ListRepository locationsGateway;

   public SaveLocation(ListRepository locationsGateway) {
      Intrinsics.checkParameterIsNotNull(locationsGateway, "locationsGateway");
      this.locationsGateway = locationsGateway;
   }

   protected Object run(SaveLocation.Request request, Continuation<? super ResponseBase<EmptyResponse>> continuation) {
      this.locationsGateway.setCurrent(request.getLocation());
      return this.wrapValue(new EmptyResponse());
   }

   public static final class Request implements UseCase.Request {
      private final Location location;

      /**
       * A null location is rejected here with an exception, so run never hands setCurrent a null
       * from a Request built through this constructor.
       */
      public Request(Location location) {
         Intrinsics.checkParameterIsNotNull(location, "location");
         this.location = location;
      }

      /**
       * Requests are equal when their locations are equal, and comparing an instance with itself
       * short-circuits to true.
       */
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof SaveLocation.Request) {
               SaveLocation.Request request = (SaveLocation.Request)other;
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

      /**
       * The result is the location's own hash, which matches equals so that equal Requests hash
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
         return "Request(location=" + this.location + ")";
      }
   }
}
