/*
 * Holds one product record as text fields, filled field by field through the setters or in one
 * pass from a JSONObject by the second constructor. That constructor copies 34 keys into fields,
 * writes fixed text into two more and zero into quantity. Every other String field stays null
 * until a setter assigns it. KmcAdapter in this package reads back the model name, key_spec,
 * New_MRP and Image_1 values to fill a list row.
 */
package com.oblavel.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Product row built from one JSON record. All state is Strings plus one int, so default Java
 * serialization covers every field, and the JSONObject itself is not kept. Fields declared without
 * a modifier can be read and written from the rest of com.oblavel.data, not only through the
 * accessors.
 */
public class KMCItem implements Serializable{

    /**
     * Filled from the keys Material, EANCode, Model_Name, MattressType, ItemNameOnWebsite, Size
     * and Details. The key name does not always match the field: type is read from MattressType,
     * and item_name from ItemNameOnWebsite.
     */
    private String material,ean_code,model_name,type,item_name,size,details;
    /**
     * Raw text from the Length_Inch and Width_Inch keys. Nothing in this class parses them, so a
     * caller that needs numbers must handle the empty string a missing key leaves behind.
     */
    String Length_Inch,Width_Inch;
    /**
     * weight holds the Weight_Kgs value and new_mrp the New_MRP value, both unparsed. KmcAdapter
     * shows new_mrp after a rupee sign as the row's price.
     */
    private String Height_Inch,material_description,new_mrp,number_of_sides,weight,warranty;
    /**
     * key_spec may hold several entries joined by a double pipe. KmcAdapter splits it on "||" and
     * shows each entry as its own bulleted line.
     */
    private String sub_category,material_type,keywords,key_spec,key_features,key_features1,key_features2;
    /**
     * Each of the five is read from the JSON key of the same name. KmcAdapter only logs Image_1
     * and builds its image URL from the model name instead.
     */
    private String Image_1,Image_2,Image_3,Image_4,Image_5;
    /**
     * category is never set by the JSON constructor, while the other five are. Discountpercentage
     * carries the record's own text and is kept apart from discountPerc below.
     */
    String category,MaterialId,Specifications,Advantages,Benefits,Discountpercentage;
    /**
     * Neither these fields nor those on the next three lines are touched by the JSON constructor,
     * so they stay null unless a setter fills them.
     */
    String environmentFriendly,support,comfort,levelofValue,fireResistant,waterResistant,tapestry;
    String breathable,climaticControl,antiMicrobial,antiDustMite,antiBedBug,ultraProtect,odorFree;
    String recyclable;
    String guarentee,technology,availability,exception,quilting,packaging,cornerShoes,centerBand,yearofLaunch,sqftRateAvalability;
    /**
     * Read from the lowercase keys service_type and description, unlike the capitalised keys used
     * for most other fields.
     */
    String service_type,description;
    /**
     * Held separately from Discountpercentage, with their own accessor pairs. No JSON key feeds
     * them; only the constructor and the setters write them.
     */
    private String discountPerc,actualMrp;
    /**
     * Starts at 0 whichever constructor runs.
     */
    int quantity;

    /**
     * Leaves every String field null and quantity 0, so every getter except getQuantity returns
     * null until its setter runs.
     */
    public KMCItem()
    {
    }

    /**
     * Reads each field with optString and a fallback of "", so a missing key gives an empty string
     * rather than null or an exception. The object itself must not be null, because the first call
     * on it would throw.
     */
    public KMCItem(JSONObject jsonObject) {
        this.material = jsonObject.optString("Material","");
        this.ean_code = jsonObject.optString("EANCode","");
        this.model_name = jsonObject.optString("Model_Name","");
        this.type = jsonObject.optString("MattressType","");
        this.item_name = jsonObject.optString("ItemNameOnWebsite","");
        this.size = jsonObject.optString("Size","");
        this.details = jsonObject.optString("Details","");
        this.Length_Inch = jsonObject.optString("Length_Inch","");
        this.Width_Inch = jsonObject.optString("Width_Inch","");
        this.Height_Inch = jsonObject.optString("Height_Inch","");
        this.material_description =  jsonObject.optString("MaterialDescription","");
        this.new_mrp = jsonObject.optString("New_MRP","");
        this.number_of_sides = jsonObject.optString("Number_OF_Sides","");
        this.weight = jsonObject.optString("Weight_Kgs","");
        this.warranty = jsonObject.optString("Warranty","");
        this.sub_category = jsonObject.optString("SubCategory","");
        this.material_type = jsonObject.optString("MaterialType","");
        this.service_type = jsonObject.optString("service_type","");
        this.description = jsonObject.optString("description","");
        this.keywords = jsonObject.optString("keywords","");
        this.key_spec = jsonObject.optString("key_spec","");
        this.key_features = jsonObject.optString("key_features","");
        this.key_features1 = jsonObject.optString("key_features1","");
        this.key_features2 = jsonObject.optString("key_features2","");
        this.Image_1 = jsonObject.optString("Image_1","");
        this.Image_2 = jsonObject.optString("Image_2","");
        this.Image_3 = jsonObject.optString("Image_3","");
        this.Image_4 = jsonObject.optString("Image_4","");
        this.Image_5 = jsonObject.optString("Image_5","");
        this.MaterialId = jsonObject.optString("MaterialId","");
        this.Specifications = jsonObject.optString("Specifications","");
        this.Advantages = jsonObject.optString("Advantages","");
        this.Benefits = jsonObject.optString("Benefits","");
        this.Discountpercentage = jsonObject.optString("Discountpercentage","");
        // Fixed values rather than keys of the record. Every item built from JSON therefore
        // returns "45" from getDiscountPerc and "49000" from getActualMrp until the setters change
        // them.
        this.discountPerc = "45";
        this.actualMrp = "49000";

        // An int field already defaults to 0, so this line only restates the starting quantity.
        this.quantity = 0;

    }

    /**
     * Returns the record's Discountpercentage text, which is distinct from getDiscountPerc and its
     * fixed constructor value.
     */
    public String getDiscountpercentage() {
        return Discountpercentage;
    }

    public void setDiscountpercentage(String discountpercentage) {
        Discountpercentage = discountpercentage;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Stores any int as given, with no range check, so a negative or zero quantity is accepted.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns the text exactly as received. An item built from JSON with no Length_Inch key gives
     * an empty string here.
     */
    public String getLength_Inch() {
        return Length_Inch;
    }

    /**
     * The field and the parameter differ only in the case of the first letter, so the unqualified
     * name still refers to the field. If the parameter were renamed to match the field exactly,
     * the assignment would write to the parameter instead.
     */
    public void setLength_Inch(String length_Inch) {
        Length_Inch = length_Inch;
    }

    public String getWidth_Inch() {
        return Width_Inch;
    }

    public void setWidth_Inch(String width_Inch) {
        Width_Inch = width_Inch;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMaterialId() {
        return MaterialId;
    }

    public void setMaterialId(String materialId) {
        MaterialId = materialId;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public String getAdvantages() {
        return Advantages;
    }

    public void setAdvantages(String advantages) {
        Advantages = advantages;
    }

    public String getBenefits() {
        return Benefits;
    }

    public void setBenefits(String benefits) {
        Benefits = benefits;
    }

    /**
     * Returns "49000" for a JSON-built item unless setActualMrp has replaced it.
     */
    public String getActualMrp() {
        return actualMrp;
    }

    public void setActualMrp(String actualMrp) {
        this.actualMrp = actualMrp;
    }

    /**
     * Returns "45" for a JSON-built item unless setDiscountPerc has replaced it. It never reflects
     * the record's Discountpercentage key.
     */
    public String getDiscountPerc() {
        return discountPerc;
    }

    public void setDiscountPerc(String discountPerc) {
        this.discountPerc = discountPerc;
    }

    public String getHeight_Inch() {
        return Height_Inch;
    }

    public void setHeight_Inch(String height_Inch) {
        Height_Inch = height_Inch;
    }

    public String getKey_features1() {
        return key_features1;
    }

    public void setKey_features1(String key_features1) {
        this.key_features1 = key_features1;
    }

    public String getKey_features2() {
        return key_features2;
    }

    public void setKey_features2(String key_features2) {
        this.key_features2 = key_features2;
    }

    /**
     * Text of the New_MRP key. KmcAdapter prefixes it with a rupee sign and applies no number
     * formatting.
     */
    public String getNew_mrp() {
        return new_mrp;
    }

    public void setNew_mrp(String new_mrp) {
        this.new_mrp = new_mrp;
    }

    /**
     * Read by KmcAdapter only for logging. The row image is loaded from a URL built from the model
     * name.
     */
    public String getImage_1() {
        return Image_1;
    }

    public void setImage_1(String image_1) {
        Image_1 = image_1;
    }

    public String getImage_2() {
        return Image_2;
    }

    public void setImage_2(String image_2) {
        Image_2 = image_2;
    }

    public String getImage_3() {
        return Image_3;
    }

    public void setImage_3(String image_3) {
        Image_3 = image_3;
    }

    public String getImage_4() {
        return Image_4;
    }

    public void setImage_4(String image_4) {
        Image_4 = image_4;
    }

    public String getImage_5() {
        return Image_5;
    }

    public void setImage_5(String image_5) {
        Image_5 = image_5;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getEan_code() {
        return ean_code;
    }

    public void setEan_code(String ean_code) {
        this.ean_code = ean_code;
    }

    /**
     * Besides the row title, KmcAdapter uses this value with its spaces removed as the image file
     * name.
     */
    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    /**
     * Returns the value of the MattressType key, the JSON key this field is read from.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getMaterial_description() {
        return material_description;
    }

    public void setMaterial_description(String material_description) {
        this.material_description = material_description;
    }

    public String getNumber_of_sides() {
        return number_of_sides;
    }

    public void setNumber_of_sides(String number_of_sides) {
        this.number_of_sides = number_of_sides;
    }

    /**
     * Returns the Weight_Kgs text unparsed.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Returns the raw key_spec text. Splitting on "||" is left to the caller, as KmcAdapter does.
     */
    public String getKey_spec() {
        return key_spec;
    }

    public void setKey_spec(String key_spec) {
        this.key_spec = key_spec;
    }

    public String getKey_features() {
        return key_features;
    }

    public void setKey_features(String key_features) {
        this.key_features = key_features;
    }

    /**
     * Null for an item built from JSON, since that constructor never sets category.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * This getter and all those that follow it up to getSqftRateAvalability return null for a
     * JSON-built item unless the matching setter has run.
     */
    public String getEnvironmentFriendly() {
        return environmentFriendly;
    }

    public void setEnvironmentFriendly(String environmentFriendly) {
        this.environmentFriendly = environmentFriendly;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getComfort() {
        return comfort;
    }

    public void setComfort(String comfort) {
        this.comfort = comfort;
    }

    public String getLevelofValue() {
        return levelofValue;
    }

    public void setLevelofValue(String levelofValue) {
        this.levelofValue = levelofValue;
    }

    public String getFireResistant() {
        return fireResistant;
    }

    public void setFireResistant(String fireResistant) {
        this.fireResistant = fireResistant;
    }

    public String getWaterResistant() {
        return waterResistant;
    }

    public void setWaterResistant(String waterResistant) {
        this.waterResistant = waterResistant;
    }

    public String getTapestry() {
        return tapestry;
    }

    public void setTapestry(String tapestry) {
        this.tapestry = tapestry;
    }

    public String getBreathable() {
        return breathable;
    }

    public void setBreathable(String breathable) {
        this.breathable = breathable;
    }

    public String getClimaticControl() {
        return climaticControl;
    }

    public void setClimaticControl(String climaticControl) {
        this.climaticControl = climaticControl;
    }

    public String getAntiMicrobial() {
        return antiMicrobial;
    }

    public void setAntiMicrobial(String antiMicrobial) {
        this.antiMicrobial = antiMicrobial;
    }

    public String getAntiDustMite() {
        return antiDustMite;
    }

    public void setAntiDustMite(String antiDustMite) {
        this.antiDustMite = antiDustMite;
    }

    public String getAntiBedBug() {
        return antiBedBug;
    }

    public void setAntiBedBug(String antiBedBug) {
        this.antiBedBug = antiBedBug;
    }

    public String getUltraProtect() {
        return ultraProtect;
    }

    public void setUltraProtect(String ultraProtect) {
        this.ultraProtect = ultraProtect;
    }

    public String getOdorFree() {
        return odorFree;
    }

    public void setOdorFree(String odorFree) {
        this.odorFree = odorFree;
    }

    public String getRecyclable() {
        return recyclable;
    }

    public void setRecyclable(String recyclable) {
        this.recyclable = recyclable;
    }

    /**
     * The name is spelled as the field is, so any reflective or name-based lookup must use
     * guarentee.
     */
    public String getGuarentee() {
        return guarentee;
    }

    public void setGuarentee(String guarentee) {
        this.guarentee = guarentee;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getQuilting() {
        return quilting;
    }

    public void setQuilting(String quilting) {
        this.quilting = quilting;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public String getCornerShoes() {
        return cornerShoes;
    }

    public void setCornerShoes(String cornerShoes) {
        this.cornerShoes = cornerShoes;
    }

    public String getCenterBand() {
        return centerBand;
    }

    public void setCenterBand(String centerBand) {
        this.centerBand = centerBand;
    }

    public String getYearofLaunch() {
        return yearofLaunch;
    }

    public void setYearofLaunch(String yearofLaunch) {
        this.yearofLaunch = yearofLaunch;
    }

    public String getSqftRateAvalability() {
        return sqftRateAvalability;
    }

    /**
     * Last of the fields the JSON constructor leaves unset. This setter is the only way within
     * this class to give it a value.
     */
    public void setSqftRateAvalability(String sqftRateAvalability) {
        this.sqftRateAvalability = sqftRateAvalability;
    }
}
