// Code cut out of LanguageSelectionActivity.kt, kept verbatim; not built.
// template 1-3 code (out of the build) (lines 73-80 of LanguageSelectionActivity.kt)
        1 -> lazy(TemplateConfigProvider(7))
        /**
         * Each template index gets its own lazily built config, so the provider runs only when the
         * value is first read.
         */
        2 -> lazy(TemplateConfigProvider(17))
        3 -> lazy(TemplateConfigProvider(29))
        else -> lazy(TemplateConfigProvider(1))
// template 1-3 code (out of the build) (lines 91-158 of LanguageSelectionActivity.kt)
            0 -> {
                // Validate required views
                if (findViewById<View>(R.id.recyclerViewLanguageList) == null) {
                    // All four ids are checked before any listener or collector is attached, so a
                    // layout that lacks one fails here with its id named, not later with a null
                    // view. The first missing id in this order is the one reported.
                    throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
                }
                if (findViewById<View>(R.id.buttonLanguageNext) == null) {
                    throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
                }
                if (findViewById<View>(R.id.nativeAdView) == null) {
                    throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
                }
                if (findViewById<View>(R.id.shimmer_container_native) == null) {
                    throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")
                }
                // This lookup cannot return null, because the check above already threw if the
                // button was missing.
                findViewById<View>(R.id.buttonLanguageNext).setOnClickListener(SwitchClickListener(this, 4))
                // distinctUntilChanged keeps an equal state, emitted again, from re-running the
                // collector, and launchIn(lifecycleScope) ends the collection when the activity's
                // lifecycle scope is cancelled.
                LanguageStateFlow(uiStateFlow, 1)
                    .distinctUntilChanged()
                    .onEach(TemplateOneStateCollector(this, null))
                    .launchIn(lifecycleScope)
            }
            /**
             * The same view checks as index 0, but a different click-listener argument, a
             * different flow argument and a different collector.
             */
            1 -> {
                // Validate required views
                if (findViewById<View>(R.id.recyclerViewLanguageList) == null) {
                    throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
                }
                if (findViewById<View>(R.id.buttonLanguageNext) == null) {
                    throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
                }
                if (findViewById<View>(R.id.nativeAdView) == null) {
                    throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
                }
                if (findViewById<View>(R.id.shimmer_container_native) == null) {
                    throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")
                }
                findViewById<View>(R.id.buttonLanguageNext).setOnClickListener(SwitchClickListener(this, 10))
                LanguageStateFlow(uiStateFlow, 3)
                    .distinctUntilChanged()
                    .onEach(TemplateTwoStateCollector(this, null))
                    .launchIn(lifecycleScope)
            }
            /**
             * Same checks again, with the third template's listener argument and collector.
             */
            2 -> {
                // Validate required views
                if (findViewById<View>(R.id.recyclerViewLanguageList) == null) {
                    throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
                }
                if (findViewById<View>(R.id.buttonLanguageNext) == null) {
                    throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
                }
                if (findViewById<View>(R.id.nativeAdView) == null) {
                    throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
                }
                if (findViewById<View>(R.id.shimmer_container_native) == null) {
                    throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")
                }
                findViewById<View>(R.id.buttonLanguageNext).setOnClickListener(SwitchClickListener(this, 17))
                LanguageStateFlow(uiStateFlow, 5)
                    .distinctUntilChanged()
                    .onEach(TemplateThreeStateCollector(this, null))
                    .launchIn(lifecycleScope)
            }
// template 1-3 code (out of the build) (lines 215-221 of LanguageSelectionActivity.kt)
        0 -> TemplateOneModule.instance.templateOneScreen()
        1 -> TemplateTwoModule.instance.templateTwoScreen()
        2 -> TemplateThreeModule.instance.templateThreeScreen()
// template 1-3 code (out of the build) (lines 326-440 of LanguageSelectionActivity.kt)
                0 -> {
                    // Each configured language is cast to the template's model type, so a config
                    // holding another type throws ClassCastException here.
                    val languages = (templateConfig.value as NativeAdConfig).languages
                        .map { it as VslFOLanguageModel }
                        .toMutableList()
                    // On a French device, fr, en and hi are moved to the end as hi, en, fr. For
                    // example, [en, fr, hi, de, es] becomes [de, es, hi, en, fr]. The !! calls
                    // throw if any of the three is missing from the config.
                    val ordered = if (deviceLanguage == "fr") {
                        val fr = languages.firstOrNull { it.languageCode == "fr" }!!
                        val en = languages.firstOrNull { it.languageCode == "en" }!!
                        val hi = languages.firstOrNull { it.languageCode == "hi" }!!
                        val priority = mutableListOf(hi, en, fr)
                        val remaining =
                            languages.filter { it.languageCode !in listOf("fr", "en", "hi") }
                        remaining + priority
                    } else {
                        // Otherwise the device language is moved to index 2. For example, with
                        // device "es", [en, fr, hi, de, es] becomes [en, fr, es, hi, de]. An
                        // English device, or a code not in the list, leaves the configured order
                        // as is. add(2, item) throws if only one item is left after the removal.
                        if (deviceLanguage != "en") {
                            val deviceLang =
                                languages.firstOrNull { it.languageCode == deviceLanguage }
                            deviceLang?.let { item ->
                                languages.remove(item)
                                languages.add(2, item)
                            }
                        }
                        languages
                    }
                    // The first item of the ordered list is preselected. With a French device this
                    // is the first language other than fr, en and hi, or hi when only those three
                    // exist. An empty list throws here.
                    LanguageUiState(ordered.toList(), ordered[0])
                }
                1 -> {
                    val languages = (templateConfig.value as NativeAdConfig).languages
                        .map { it as VslTemplate2LanguageModel }
                        .toMutableList()
                    // Same ordering as template 0, applied to this template's model type.
                    val ordered = if (deviceLanguage == "fr") {
                        val fr = languages.firstOrNull { it.languageCode == "fr" }!!
                        val en = languages.firstOrNull { it.languageCode == "en" }!!
                        val hi = languages.firstOrNull { it.languageCode == "hi" }!!
                        val priority = mutableListOf(hi, en, fr)
                        val remaining =
                            languages.filter { it.languageCode !in listOf("fr", "en", "hi") }
                        remaining + priority
                    } else {
                        if (deviceLanguage != "en") {
                            val deviceLang =
                                languages.firstOrNull { it.languageCode == deviceLanguage }
                            deviceLang?.let { item ->
                                languages.remove(item)
                                languages.add(2, item)
                            }
                        }
                        languages
                    }
                    LanguageUiState(ordered.toList(), ordered[0])
                }
                2 -> {
                    val fact = Configs.store
                    val json = fact.getString(ListLanguage.key)
                    // All whitespace is removed first, so a remote value such as "fr, en-US, hi,
                    // de" still passes the prefix check below.
                    val configured = json.replace("\\s".toRegex(), "")
                    val codes = LanguageCodes.codes
                    // The shared code list is cleared and refilled on each run, so it always holds
                    // only this run's codes.
                    codes.clear()
                    // The configured codes are used only when they start with the required languages
                    val languageCodes =
                        if (configured.isEmpty() || !configured.startsWith("fr,en-US,hi")) {
                            TemplateThreeRuntime.holder.requireValue().languageConfig.languages
                                .map { it.localeCode() }
                        } else {
                            configured.split(",").map { it.trim() }
                        }
                    codes.addAll(languageCodes)
                    // Language items are built from the shared codes just filled, so they follow
                    // the configured or fallback order.
                    val languages = app.language.LanguageItems.build(
                        this@LanguageSelectionActivity,
                        codes,
                        TemplateThreeLanguageModel::class
                    ).toMutableList()
                    // Here English is matched as "en-US", not "en", because this template's codes
                    // use that form.
                    val ordered = if (deviceLanguage == "fr") {
                        val fr = languages.firstOrNull { it.languageCode == "fr" }!!
                        val en = languages.firstOrNull { it.languageCode == "en-US" }!!
                        val hi = languages.firstOrNull { it.languageCode == "hi" }!!
                        val priority = mutableListOf(hi, en, fr)
                        val remaining =
                            languages.filter { it.languageCode !in listOf("fr", "en-US", "hi") }
                        remaining + priority
                    } else {
                        // A device language of plain "en" is not skipped here. It is moved only if
                        // an item with exactly that code exists, which it does not when the list
                        // uses "en-US".
                        if (deviceLanguage != "en-US") {
                            val deviceLang =
                                languages.firstOrNull { it.languageCode == deviceLanguage }
                            deviceLang?.let { item ->
                                languages.remove(item)
                                languages.add(2, item)
                            }
                        }
                        languages
                    }
                    // As in the other templates, the first ordered item is the initial selection,
                    // and an empty code list makes ordered[0] throw.
                    LanguageUiState(ordered.toList(), ordered[0])
                }
