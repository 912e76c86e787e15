package com.syvetor.business.router.account;

/** Posted on the EventBus when the account changes; the web pages list it among the events they take (WebSubscriberIndex). */
public class AccountEvent {
}
