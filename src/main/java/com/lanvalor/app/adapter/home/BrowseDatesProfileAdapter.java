package com.lanvalor.app.adapter.home;

/**
 * MainActivity only declares a field of this type; nothing builds or uses one.
 */
public class BrowseDatesProfileAdapter {
}
