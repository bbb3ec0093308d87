package i7

enum class d6_2 { HORIZONTAL, VERTICAL }
