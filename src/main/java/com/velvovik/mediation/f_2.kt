package com.velvovik.mediation

typealias f_2 = FullscreenAd
