package com.elrino.firstopen.vsltemplate4.language.language1

import app.lfo.BaseLfoActivity

// The first language screen, once for each LFO1 ad floor: the splash opens the one whose ad is not
// preloaded yet (2FLOOR, 2FLOOR_1, 2FLOOR_2, else the last).

class VslTemplate4Language11Activity : BaseLfoActivity(0) {
    /**
     * All four share BaseLfoActivity(0) and differ only in the screen name, which is the only
     * thing keeping their reports apart.
     */
    override fun getScreenName() = "VslTemplate4Language11Activity"
}

class VslTemplate4Language12Activity : BaseLfoActivity(0) {
    override fun getScreenName() = "VslTemplate4Language12Activity"
}

class VslTemplate4Language13Activity : BaseLfoActivity(0) {
    override fun getScreenName() = "VslTemplate4Language13Activity"
}

class VslTemplate4Language14Activity : BaseLfoActivity(0) {
    override fun getScreenName() = "VslTemplate4Language14Activity"
}
