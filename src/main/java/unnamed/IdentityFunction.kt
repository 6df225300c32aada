/*
 * Function that returns its argument unchanged, shared through IDENTITY.
 */
package unnamed

class IdentityFunction : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? = obj

    companion object {
        val IDENTITY = IdentityFunction()
    }
}
