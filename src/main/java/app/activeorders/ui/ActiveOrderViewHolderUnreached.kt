// ActiveOrderViewHolder's savings count-up (countUp, animateSavings), moved here unchanged: only
// app/activeorders/ui/SavingsAnimationCoroutine.kt (kept out, nothing starts it) calls it, and it reports to
// DividerWidgetBinder's active-order kind, which sits in DividerWidgetBinderUnreached.kt. Kept out of the build.
    /** Counts the footer text up from [from] to [to], then starts the entrance animation. */
    suspend fun countUp(
        from: Int,
        to: Int,
        savingsItem: ActiveOrderListItem?,
        callbackRef: DividerWidgetBinder?,
        lookup: ActiveOrderStatusLookup,
    ) {
        try {
            (binding.footerView as TextView).text = from.toString()
            // The range includes both ends and each value waits 200 ms: 113..123 shows 11 values
            // over about 2.2 s. If from is above to, nothing is counted.
            for (value in from..to) {
                (binding.footerView as TextView).text = StringUtils.format(value.toString())
                delay(200)
            }
            // Set only after a full count, so a count-up cut off by an exception or cancellation
            // leaves this false and can run again.
            animationDone = true
            // The callback runs before the 500 ms pause and the entrance animation.
            callbackRef?.onSavingsAnimationDone(savingsItem)
            delay(500)
            animateEntrance(lookup)
        } catch (e: Exception) {
            // The animation is cosmetic; failures and cancellation are ignored.
        }
    }

    /**
     * Enlarges the footer text and counts the order's savings up. Amounts above 10
     * start the count-up 10 below the total.
     */
    suspend fun animateSavings(
        savingsItem: ActiveOrderListItem?,
        callbackRef: DividerWidgetBinder?,
        lookup: ActiveOrderStatusLookup,
    ) {
        delay(500)
        val totalSavings = savingsItem?.totalSavings
        if (!totalSavings.isNullOrEmpty()) {
            // An unparseable amount ends the animation here without touching the views.
            val savings = try {
                totalSavings.toDouble()
            } catch (e: Exception) {
                return
            }
            if (savings > 0.0 && !animationDone) {
                (binding.footerView as TextView).animate().scaleX(1.3f).scaleY(1.3f).setDuration(500)
                // Rounds to the nearest whole number: "123.4" gives 123, and "0.3" gives 0, which
                // shows a single "0".
                val target = (savingsItem?.totalSavings ?: "0").toFloat().roundToInt()
                (binding.footerView as TextView).text = StringUtils.format("0")
                // For 123, the animator runs from 0 to 113 over 800 ms while countUp steps
                // 113..123. At 10 or below, e.g. 7, countUp steps through 0..7.
                if (target > 10) {
                    val start = target - 10
                    val animator = ValueAnimator.ofInt(0, start)
                    animator.interpolator = AccelerateInterpolator()
                    animator.duration = 800
                    animator.addUpdateListener(AnimatorUpdateHandler(this, 9))
                    animator.start()
                    countUp(start, target, savingsItem, callbackRef, lookup)
                } else {
                    countUp(0, target, savingsItem, callbackRef, lookup)
                }
            }
        }
    }

