package com.velvovik.adapters.exchange.rendering.bidding.interfaces;

/** A type the app's merged holder implements; it declares nothing it calls. */
public interface a_2 {
}
