package com.velvovik.adapters.exchange.rendering.models.internal

/** An auction macro's replacement text. */
class a_2(@JvmField val a: String?)
