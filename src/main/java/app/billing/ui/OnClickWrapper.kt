package app.billing.ui

/**
 * The variant does not change behaviour; every value calls onClick.
 */
class OnClickWrapper(val onClick: () -> Unit, val variant: Int) : Function0<Unit> {
    override fun invoke() {
        // Both variants forward the click unchanged.
        when (variant) {
            0 -> onClick()
            else -> onClick()
        }
    }
}
