package com.p.component_data.bean;

import java.util.List;

public class ChatTopUserList {
}
