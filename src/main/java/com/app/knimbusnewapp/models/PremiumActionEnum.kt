/*
 * The declaration order is BUY, then PURCHASED, so their ordinals are 0 and 1.
 */
package com.app.knimbusnewapp.models

/**
 * What the user can do with a paid user group: buy it, or nothing more once purchased.
 */
enum class PremiumActionEnum {
    BUY,
    PURCHASED
}
