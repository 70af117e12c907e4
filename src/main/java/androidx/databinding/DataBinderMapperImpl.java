package androidx.databinding;

/**
 * The app's entry to data binding: DataBindingUtil creates this class by name, and the build's
 * data-binding step would write it. It hands layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.charginganimation.DataBinderMapperImpl());
    }
}
