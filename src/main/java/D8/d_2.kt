package D8

typealias d_2<T> = org.koin.core.instance.SingleInstanceFactory<T>
