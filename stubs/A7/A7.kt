// Stands in for InMobi SDK internal types that the mediation's callbacks carry.
package A7

class a_2
class l_2
