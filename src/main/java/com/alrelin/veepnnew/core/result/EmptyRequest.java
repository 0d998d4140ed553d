/*
 * A Request type with no fields, for use cases that need no input.
 */
package com.alrelin.veepnnew.core.result;

public final class EmptyRequest implements UseCase.Request {
}
