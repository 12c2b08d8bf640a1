/*
 * Empty abstract generic type that is parameterized by the result type of a task.
 */
package ocs.base.task;

public abstract class Task<TResult>
{
}
