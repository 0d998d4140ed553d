/*
 * A Response type with no fields, for use cases that return no data.
 */
package com.alrelin.veepnnew.core.result;

public final class EmptyResponse implements UseCase.Response {
}
