package com.elrino.firstopen.vsltemplate4.language.language2

import app.lfo.BaseLfoActivity

// The second language screen, once for each LFO2 ad floor: the first screen opens the one whose ad is not
// preloaded yet (2FLOOR, 2FLOOR_1, 2FLOOR_2, else the last).

class VslTemplate4Language21Activity : BaseLfoActivity(1) {
    /**
     * All four share BaseLfoActivity(1) and differ only in the screen name, which is the only
     * thing keeping their reports apart.
     */
    override fun getScreenName() = "VslTemplate4Language21Activity"
}

class VslTemplate4Language22Activity : BaseLfoActivity(1) {
    override fun getScreenName() = "VslTemplate4Language22Activity"
}

class VslTemplate4Language23Activity : BaseLfoActivity(1) {
    override fun getScreenName() = "VslTemplate4Language23Activity"
}

class VslTemplate4Language24Activity : BaseLfoActivity(1) {
    override fun getScreenName() = "VslTemplate4Language24Activity"
}
