-- The schema of the extract engine's repository; Hibernate creates and updates its tables in it.
CREATE SCHEMA IF NOT EXISTS extractservice;
