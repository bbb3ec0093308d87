package m1

typealias g_2 = com.airbnb.lottie.utils.Utils
