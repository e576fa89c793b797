/*
 * Checks the first-open language flow under Robolectric. It covers the first screen's list order,
 * how a pick passes a LanguageItem in the ARG_LFO_ITEM extra to the second screen, and how a
 * list_language value saved to preferences changes the list. It also covers how Next stores the
 * choice and starts the onboarding and vault screens in that locale. Started intents are read from
 * the activity shadows and used to build the next screen.
 */
package com.ss.gallerylock.vault.hidephoto

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.firstopen.FirstOpenConfig
import app.language.LanguageItem
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language21Activity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FirstOpenLanguageTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Reads each row's language name; laying out 3000 pixels tall gives every row a view holder.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 3000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.maxTag)!!.text.toString()
        }
    }

    @Test
    @Config(qualifiers = "es")
    fun theListPutsTheDeviceLanguageThirdAndAPickOpensTheSecondScreenWithIt() {
        val screen = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)!!
        // With the device language set to Spanish by the es qualifier, Spanish is expected third
        // and position 4 holds Chinese.
        assertEquals(listOf("Français", "English", "Español", "हिन्दी", "中文", "Português", "Русский"), names(list))
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // A pick starts the second screen with the picked item and finishes this one.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(VslTemplate4Language21Activity::class.java.name, next.component!!.className)
        assertEquals("zh", next.getParcelableExtra<LanguageItem>("ARG_LFO_ITEM")!!.languageCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aNewPickReplacesTheLanguageTheScreenWasOpenedWith() {
        val intent = Intent(ctx, VslTemplate4Language11Activity::class.java).putExtra("ARG_LFO_ITEM", LanguageItem("Français", null, "fr"))
        val screen = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)!!
        // A French item in the opening extra leaves the order unchanged, and the extra sent on is
        // the new pick.
        assertEquals("中文", names(list)[4])
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals("zh", shadowOf(screen).nextStartedActivity.getParcelableExtra<LanguageItem>("ARG_LFO_ITEM")!!.languageCode)
    }

    @Test
    fun aRemoteListMustStartWithTheRequiredLanguages() {
        FirebaseRemoteConfig.getInstance().setValue("list_language", "de,fr")
        app.flags.PrefsKeys.saveToPreferences(FirebaseRemoteConfig.getInstance(), app.flags.LanguageList.flag)
        val screen = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get()
        // A remote list that does not start with the required languages is ignored, leaving the
        // default seven rows.
        assertEquals(7, screen.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)!!.adapter!!.itemCount)
        FirebaseRemoteConfig.getInstance().setValue("list_language", "fr,en-US,hi,de")
        app.flags.PrefsKeys.saveToPreferences(FirebaseRemoteConfig.getInstance(), app.flags.LanguageList.flag)
        val remote = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get()
        // A list starting fr, en-US, hi is used as given: four codes, four rows.
        assertEquals(4, remote.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)!!.adapter!!.itemCount)
        FirebaseRemoteConfig.getInstance().setValue("list_language", "")
    }

    @Test
    fun nextSavesTheLanguageAndTheNextScreenStartsInIt() {
        val pick = LanguageItem("Español", null, "es")
        val intent = Intent(ctx, VslTemplate4Language21Activity::class.java).putExtra("ARG_LFO_ITEM", pick)
        val screen = Robolectric.buildActivity(VslTemplate4Language21Activity::class.java, intent).setup().get()
        screen.findViewById<android.view.View>(R.id.buttonLanguageNext)!!.performClick()
        // Next stores the code as the selected language and marks the language step done.
        assertEquals("es", FirstOpenConfig.selectedLanguageCode())
        assertTrue(!FirstOpenConfig.shouldShowLanguage())
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(VslTemplate4OnboardingActivity::class.java.name, next.component!!.className)
        val onboarding = Robolectric.buildActivity(VslTemplate4OnboardingActivity::class.java, next).setup().get()
        // The onboarding screen is built from the started intent, and its resources must already
        // use the saved language.
        assertEquals("es", onboarding.resources.configuration.locales[0].language)
        // and so do the vault's screens after it
        val vault = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        assertEquals("es", vault.resources.configuration.locales[0].language)
    }
}
