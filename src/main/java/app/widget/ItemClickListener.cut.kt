// Library internals cut out of ItemClickListener.kt (a merged class), kept verbatim; not built.
// lines 31-36
                val indicator = target as DotsIndicator
                if (indicator.dotsClickable) {
                    val pagerAdapter = indicator.pager
                    // A missing pager counts as zero pages, so the bounds check below rejects
                    // every index.
                    val count = (pagerAdapter as PagerHolder?)?.itemCount() ?: 0
