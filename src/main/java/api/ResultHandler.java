/*
 * Abstract, empty generic base type bound to Result, with no members.
 */
package api;

public abstract class ResultHandler<R extends Result> {
}
