package com.base.common.event.timer;

/**
 * Posted on the EventBus once a second by HeartbeatManager; screens subscribe to count down.
 */
public class TickEvent {
}
