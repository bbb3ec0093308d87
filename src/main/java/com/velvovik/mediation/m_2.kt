package com.velvovik.mediation

typealias m_2 = PlacementAdBase
