/*
 * Walks a filtrator list by index, handing each link a new chain for the following position.
 */
package com.tuya.smart.homepage.trigger.chain

/**
 * pass-through chain
 */
class RealFiltratorChain(private val filtrator: List<Filtrator>, private val index: Int) : Filtrator.Chain {
    private var calls = 0
    override fun proceed() {
        // With 3 links, chain 2 calls link 2 with chain 3; proceeding on chain 3 would throw.
        if (index >= filtrator.size) throw AssertionError()
        calls++
        val next = RealFiltratorChain(filtrator, index + 1)
        val filtrator = filtrator[index]
        filtrator.filter(next)
    }

}
