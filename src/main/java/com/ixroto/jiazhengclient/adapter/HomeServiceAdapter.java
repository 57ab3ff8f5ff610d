package com.ixroto.jiazhengclient.adapter;

/**
 * Kept by HomeFragment as a field only: the home tab draws this section with its own views.
 */
public class HomeServiceAdapter {
}
