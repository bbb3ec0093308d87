package com.velvovik.mediation.bidding

// A network's bid for one ad unit
abstract class AdContent
