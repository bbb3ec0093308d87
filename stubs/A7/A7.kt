// Stands in for an InMobi SDK internal type that the mediation's callbacks carry.
package A7

class a_2
