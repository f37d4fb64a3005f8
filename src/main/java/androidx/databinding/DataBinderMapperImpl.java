package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by this name: each module mapper of the app, whose
 * dependencies MergedDataBinderMapper adds in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.priridex.coco.ui.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.account.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.common.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.common.support.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.consult.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.dorreza.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.feedback.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.medicine.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.notification.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.profile.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.ray.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.reach.DataBinderMapperImpl());
    addMapper(new com.priridex.droid.transactions.DataBinderMapperImpl());
    addMapper(new com.priridex.feature.consult.video.DataBinderMapperImpl());
  }
}
