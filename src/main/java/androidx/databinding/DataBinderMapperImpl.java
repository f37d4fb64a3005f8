package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by this name: each module mapper of the app, whose
 * dependencies MergedDataBinderMapper adds in turn, a section for each area of the app. Only the
 * mappers whose binding classes are in the build are added.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // ---- core ----
    addMapper(new com.priridex.coco.ui.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.common.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.common.support.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    // ---- part: account-shell ----
    addMapper(new com.priridex.droid.account.DataBinderMapperImpl());
    // ---- part: consult ----
    addMapper(new com.priridex.droid.consult.DataBinderMapperImpl());
    // ---- part: growth-feedback-reach-dorreza ----
    addMapper(new com.priridex.droid.reach.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.feedback.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.dorreza.DataBinderMapperImpl());
    // ---- part: prescription-medicine ----
    addMapper(new com.priridex.droid.medicine.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.prescription.DataBinderMapperImpl());
    // ---- part: notification ----
    // ---- part: profile ----
    addMapper(new com.priridex.droid.profile.DataBinderMapperImpl());
    // ---- part: ray ----
    addMapper(new com.priridex.droid.ray.DataBinderMapperImpl());
    // ---- part: transactions-reports ----
    addMapper(new com.priridex.droid.transactions.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.reports.DataBinderMapperImpl());
  }
}
