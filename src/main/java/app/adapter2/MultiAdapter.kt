package app.adapter2

import app.base.BaseActivity

// Multi-purpose adapter: kind selects what target holds and which members apply.
class MultiAdapter {
    /**
     * Fixed at construction; it decides which cast of target each member expects, and calling a
     * member meant for another kind fails with ClassCastException.
     */
    val kind: Int
    @JvmField var target: Any?


    // code whose classes are not in this version (out of the build): see MultiAdapter.cut.kt

    constructor(activity: BaseActivity?) : super() {
        kind = 3
        target = activity!!.getSharedPreferences("welcome", 0).edit()
    }
}
