/*
 * Constants for reaching the consult_answer_drafts table through the data provider: CONTENT_URI
 * appends PATH to the provider's content URI, and CONTENT_TYPE is the table's directory MIME type.
 */
package com.priridex.droid.consult.provider.entity.consultanswerdraft;

import android.net.Uri;

/**
 * The consult_answer_drafts table of the data provider.
 */
public final class ConsultAnswerDraftContract {

    public static final String PATH = "consult_answer_drafts";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;

    private ConsultAnswerDraftContract() {
    }
}
