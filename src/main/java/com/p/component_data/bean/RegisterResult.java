package com.p.component_data.bean;

public class RegisterResult extends BaseData {
}
