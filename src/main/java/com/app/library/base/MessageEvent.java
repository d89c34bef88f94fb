package com.app.library.base;

/**
 * Posted on the default EventBus when a reply carries status -1 (the session is no longer valid).
 */
public class MessageEvent {
}
