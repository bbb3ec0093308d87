package com.velvovik.internal.mediation

typealias f_2 = com.velvovik.mediation.NetworkInfo
