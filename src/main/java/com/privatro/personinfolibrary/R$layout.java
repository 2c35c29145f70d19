/*
 * Holds integer IDs for four layouts: two activity screens and two list item layouts.
 */
package com.privatro.personinfolibrary;

public final class R$layout {
    private R$layout() {}

    public static final int activity_person_info = 2131558503;
    public static final int activity_person_info_detail = 2131558504;
    public static final int person_detail_message_item_layout = 2131558956;
    public static final int person_message_item_layout = 2131558957;
}
