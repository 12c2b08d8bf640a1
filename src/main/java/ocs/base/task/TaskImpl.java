/*
 * Concrete, empty subclass of Task, used as the argument type of the task listeners.
 */
package ocs.base.task;

public class TaskImpl<TResult> extends Task<TResult>
{
}
