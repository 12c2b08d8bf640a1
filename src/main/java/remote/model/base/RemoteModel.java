/*
 * Identifies a model either by a cloud name or by a ModelFeature, plus a ModelBase type, and
 * derives its name and key from whichever identifier is set. The constructor requires that exactly
 * one identifier is given. equals, hashCode and toString all use the same three final fields and
 * leave the mutable display name out.
 */
package remote.model.base;

import vellebex.internal.ModelBase;
import model.remote.download.ModelFeature;
import app.auth.parcel.ObjectUtils;
import app.auth.parcel.Preconditions;
import app.auth.parcel.ObjectUtils;

import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

import java.util.EnumMap;
import java.util.Map;

public abstract class RemoteModel
{

  @RecentlyNonNull
  public static final Map<ModelFeature, String> baseModelNames;
  public final String cloudModelName;
  public String displayName;
  public final ModelFeature baseModel;
  public final ModelBase modelType;

  static
  {
    EnumMap localEnumMap1 = new EnumMap(ModelFeature.class);
    EnumMap localEnumMap2 = new EnumMap(ModelFeature.class);
    // No entries are added here, so base-model lookups return null unless other code fills this
    // map.
    baseModelNames = localEnumMap2;
  }

  public RemoteModel(String cloudModelName, ModelFeature baseModel, @RecentlyNonNull ModelBase modelType)
  {
    // exactly one of the cloud model name and the base model has to be set
    boolean bool = true;
    // Example: name "x" with a null base gives false != false, so the check passes. Both set gives
    // false != true, and both absent gives true != false, so both are rejected.
    if (TextUtils.isEmpty(cloudModelName) != (baseModel != null))
      bool = false;
    Preconditions.checkArgument(bool, "One of cloud model name and base model cannot be empty");
    this.cloudModelName = cloudModelName;
    this.baseModel = baseModel;
    this.modelType = modelType;
  }

  @RecentlyNonNull
  public String getDisplayName()
  {
    return this.displayName;
  }

  @RecentlyNonNull
  public String getModelName()
  {
    // This tests for null, not emptiness: an empty cloud name with a base model passes the
    // constructor but is returned here as "" instead of going to the map lookup.
    if (this.cloudModelName != null)
      return this.cloudModelName;
    Map localMap = baseModelNames;
    ModelFeature localModelFeature = this.baseModel;
    return (String)localMap.get(localModelFeature);
  }

  @RecentlyNonNull
  public ModelBase getModelType()
  {
    return this.modelType;
  }

  @RecentlyNonNull
  public String getBaseModelKey()
  {
    if (this.cloudModelName != null)
      return this.cloudModelName;
    Map localMap = baseModelNames;
    ModelFeature localModelFeature = this.baseModel;
    // String.valueOf turns a missing map entry into the text "null". So a mapped "foo" gives
    // COM.GOOGLE.BASE_foo, and an unmapped feature gives COM.GOOGLE.BASE_null.
    String str2 = String.valueOf((String)localMap.get(localModelFeature));
    return str2.length() != 0 ? "COM.GOOGLE.BASE_".concat(str2) : new String("COM.GOOGLE.BASE_");
  }

  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof RemoteModel))
      return false;
    RemoteModel that = (RemoteModel)other;
    return ObjectUtils.equal(this.cloudModelName, that.cloudModelName)
      && ObjectUtils.equal(this.baseModel, that.baseModel)
      && ObjectUtils.equal(this.modelType, that.modelType);
  }

  @Override
  public int hashCode()
  {
    String str = this.cloudModelName;
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = str;
    ModelFeature localModelFeature = this.baseModel;
    arrayOfObject[1] = localModelFeature;
    ModelBase localModelBase = this.modelType;
    arrayOfObject[2] = localModelBase;
    return ObjectUtils.hash(arrayOfObject);
  }

  @Override
  @RecentlyNonNull
  public String toString()
  {
    ObjectUtils.ToStringHelper localToStringBuilder = ObjectUtils.toStringHelper(this);
    String str1 = this.cloudModelName;
    localToStringBuilder.add("modelName", str1);
    ModelFeature localModelFeature = this.baseModel;
    localToStringBuilder.add("baseModel", localModelFeature);
    ModelBase localModelBase = this.modelType;
    localToStringBuilder.add("modelType", localModelBase);
    return localToStringBuilder.toString();
  }

}
