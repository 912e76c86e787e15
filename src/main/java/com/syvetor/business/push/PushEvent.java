package com.syvetor.business.push;

/** Posted on the EventBus about a push; the web page lists it among the events it takes (WebSubscriberIndex). */
public class PushEvent {
}
