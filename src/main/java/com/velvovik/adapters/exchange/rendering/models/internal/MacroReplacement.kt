package com.velvovik.adapters.exchange.rendering.models.internal

/** An auction macro's replacement text. */
class MacroReplacement(@JvmField val text: String?)
