/*
 * Takes six order text fields as constructor parameters, without storing them.
 */
package com.welveno.android.moneysavehelper.ui.items

class OrderItem(
    title:String,
    price:String,
    createtime:String,
    validtime:String,
    codenum:String,
    state:String
)
