// Stand-in for android.databinding.DataBinderMapperImpl, the mapper the data-binding annotation
// processor would generate. No layout has bindings, so it adds no mappers and
// DataBindingUtil.inflate() inflates a plain layout and returns null.
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
