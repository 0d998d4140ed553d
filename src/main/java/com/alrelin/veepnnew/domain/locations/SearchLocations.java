/*
 * Looks up locations by a name query. run passes the Request's query, unchanged and possibly null,
 * to locationsGateway.searchByName. It then wraps the returned list in a Response through
 * wrapValue. Request and Response are value holders whose equality and hash come from their one
 * field.
 */
package com.alrelin.veepnnew.domain.locations;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.core.repository.ListRepository;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import com.alrelin.veepnnew.model.Location;

import java.util.List;

/**
 * Matching is decided by the gateway's searchByName, and this class adds no filtering of its
 * own.
 */
public final class SearchLocations extends UseCase<SearchLocations.Request, SearchLocations.Response> {
   private final ListRepository locationsGateway;

   public SearchLocations(ListRepository locationsGateway) {
      Intrinsics.checkParameterIsNotNull(locationsGateway, "locationsGateway");
      this.locationsGateway = locationsGateway;
   }

   /**
    * The gateway's list goes straight into Response. If searchByName returned null, the Response
    * constructor's check would throw and run would not reach wrapValue.
    */
   protected Object run(SearchLocations.Request request, Continuation<? super ResponseBase<SearchLocations.Response>> continuation) {
      List<Location> locations = this.locationsGateway.searchByName(request.getQuery());
      return this.wrapValue(new SearchLocations.Response(locations));
   }

   /**
    * query is the one constructor argument not passed to checkParameterIsNotNull, so it can be null. equals
    * and hashCode both tolerate null, hashing it to 0.
    */
   public static final class Request implements com.alrelin.veepnnew.core.result.UseCase.Request {
      private final String query;

      /**
       * The query is stored without trimming or case changes, so "Paris" and "paris" make unequal
       * Requests.
       */
      public Request(String query) {
         this.query = query;
      }

      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof SearchLocations.Request) {
               SearchLocations.Request request = (SearchLocations.Request)other;
               if(Intrinsics.areEqual(this.query, request.query)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final String getQuery() {
         return this.query;
      }

      public int hashCode() {
         String query = this.query;
         int result;
         if(query != null) {
            result = query.hashCode();
         } else {
            result = 0;
         }

         return result;
      }

      public String toString() {
         return "Request(query=" + this.query + ")";
      }
   }

   /**
    * Stores the list reference it receives without copying it.
    */
   public static final class Response implements com.alrelin.veepnnew.core.result.UseCase.Response {
      private final List<Location> locations;

      public Response(List<Location> locations) {
         // Unlike Request's query, the list must be non-null, so an empty result has to arrive as
         // an empty list.
         Intrinsics.checkParameterIsNotNull(locations, "locations");
         this.locations = locations;
      }

      /**
       * Equality defers to List.equals, which compares elements in order, so the same locations in
       * a different order give unequal Responses.
       */
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof SearchLocations.Response) {
               SearchLocations.Response response = (SearchLocations.Response)other;
               if(Intrinsics.areEqual(this.locations, response.locations)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final List<Location> getLocations() {
         return this.locations;
      }

      /**
       * List.hashCode is also order-sensitive, which keeps hashCode consistent with equals.
       */
      public int hashCode() {
         List<Location> locations = this.locations;
         int result;
         if(locations != null) {
            result = locations.hashCode();
         } else {
            result = 0;
         }

         return result;
      }

      public String toString() {
         return "Response(locations=" + this.locations + ")";
      }
   }
}
