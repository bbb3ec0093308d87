package com.velvovik.internal.impl

// The banner view of a manager
class CASBannerInternal
