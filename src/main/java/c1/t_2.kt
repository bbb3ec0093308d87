package c1

typealias t_2 = com.airbnb.lottie.animation.content.TrimPathContent
