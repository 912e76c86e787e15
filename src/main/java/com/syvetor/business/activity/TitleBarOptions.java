package com.syvetor.business.activity;

/** How a BaseTitleBarActivity's title bar looks; null from titleBarOptions() keeps the screen's own bar. */
public class TitleBarOptions {
}
